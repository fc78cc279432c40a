/**
 * Exercises sound playback. It first plays a file whose name its message reports as absent, then
 * plays one sound with the flag false, which its message calls waiting until the end, and with
 * true, which it calls background. A final two-second delay runs before algorithm returns.
 */
public class TestJavaLayer extends Program {
    
    @Override
    void algorithm() {
        String filename = "Bird_in_Rain-Jane_Roe-441535833.mp3";
        
        String small = "bell-ringing-04.mp3";
        String soundFile = "/Users/student/Downloads/" + small;
        
        System.out.println("Trying to play a file that do not exist ... ");
        playSound(filename);
        delay(1000);
        
        System.out.println("Playing a sound in foreground (suspend execution until finished)");
        playSound(soundFile, false);
        
        System.out.println("Playing a sound in background (do not suspend execution until finished)");
        playSound(soundFile, true);
        
        System.out.println("Adding a delay because we'll quit !");
        delay(2000);
    }
}
