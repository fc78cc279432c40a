import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import extensions.Sound;
import extensions.SoundPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Plays into the sound device's stand-in (stubs/asound.conf), which writes what it is given to
 * the file named by ASOUND_STUB_FILE, as Surefire's environment sets it.
 */
class SoundTest {

    static final String TONE = "src/test/resources/tone.mp3";
    // tone.mp3 is a minute of a 440 Hz sine at 16000 Hz, mono, decoded to 16 bits a sample. The
    // stand-in takes sound as fast as it comes, so a whole play lasts about a second.
    static final long TONE_BYTES = 60 * 16000 * 2;

    final File played = new File(System.getenv("ASOUND_STUB_FILE"));
    final Program program = TestSupport.program();

    @BeforeEach
    void forgetEarlierSounds() {
        played.delete();
    }

    /**
     * Asserts that the stand-in received the whole tone, and sound rather than silence.
     */
    private void assertWholeTonePlayed() throws Exception {
        assertTrue(played.length() >= TONE_BYTES, played.length() + " bytes played");
        ByteBuffer samples = ByteBuffer.wrap(Files.readAllBytes(played.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int loudest = 0;
        while (samples.remaining() >= 2) {
            loudest = Math.max(loudest, Math.abs(samples.getShort()));
        }
        assertTrue(loudest > 8000, "loudest sample " + loudest);
    }

    @Test
    void playSoundInTheForegroundPlaysTheWholeSoundBeforeItReturns() throws Exception {
        program.playSound(TONE);
        assertWholeTonePlayed();
    }

    @Test
    void aSoundAndASoundPlayerPlayTheirFile() throws Exception {
        new Sound(TONE).play();
        assertWholeTonePlayed();
        played.delete();
        new SoundPlayer(TONE).play();
        assertWholeTonePlayed();
    }

    @Test
    void playSoundInTheBackgroundReturnsBeforeTheSoundEnds() throws Exception {
        program.playSound(TONE, true);
        assertTrue(played.length() < TONE_BYTES);
        TestSupport.waitUntil(() -> played.length() >= TONE_BYTES, 10000);
        Thread.sleep(500);
        assertWholeTonePlayed();
    }

    /**
     * A background play of the tone, once its first sound has reached the stand-in
     */
    private Sound playingTone() throws Exception {
        Sound sound = program.newSound(TONE);
        program.play(sound);
        while (played.length() == 0) {
            Thread.sleep(1);
        }
        return sound;
    }

    @Test
    void stopEndsABackgroundPlayEarly() throws Exception {
        Sound sound = playingTone();
        program.stop(sound);
        Thread.sleep(2000);
        assertTrue(played.length() < TONE_BYTES / 2, played.length() + " bytes played");
    }

    @Test
    void aSecondPlayOfAPlayingSoundWaitsForItsEndThenPlaysItWhole() throws Exception {
        Sound sound = playingTone();
        program.play(sound);
        // The stand-in writes its file anew when the second play opens the device.
        long end = System.currentTimeMillis() + 10000;
        long last = 0;
        long now;
        while ((now = played.length()) >= last && System.currentTimeMillis() < end) {
            last = now;
            Thread.sleep(1);
        }
        assertTrue(now < last, "the sound was not played again");
        TestSupport.waitUntil(() -> played.length() >= TONE_BYTES, 10000);
        Thread.sleep(500);
        assertWholeTonePlayed();
    }

    @Test
    void testJavaLayerReportsTheFilesItCannotOpenAndGoesOn(@TempDir Path dir) throws Exception {
        File log = dir.resolve("log").toFile();
        Process program = TestSupport.java(log, "Program", "TestJavaLayer");
        assertTrue(program.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, program.exitValue());
        String printed = Files.readString(log.toPath());
        assertTrue(printed.startsWith("Trying to play a file that do not exist ... \n"
                + "[iJava] Impossible to open sound file Bird_in_Rain-Jane_Roe-441535833.mp3\n"
                + "Playing a sound in foreground (suspend execution until finished)\n"), printed);
        assertTrue(printed.endsWith("Adding a delay because we'll quit !\n"), printed);
    }
}
