package extensions;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.advanced.AdvancedPlayer;
import javazoom.jl.player.advanced.PlaybackListener;

/**
 * Utility class to load and play sound files.
 *
 * It makes use of JLayer library
 *
 * @see SoundPlayer for a limited alternative
 *
 */
public class Sound {

  protected final String url;
  protected volatile AdvancedPlayer player;
  protected volatile boolean isPlaying;

  /**
   * @param url path of the sound file
   * @throws JavaLayerException
   */
  public Sound(String url) throws JavaLayerException, FileNotFoundException {
    this.url = url;
    init();
  }

  private void init() throws JavaLayerException,FileNotFoundException {
    // Each init opens a fresh stream and player, because a played stream cannot be rewound. This
    // is what lets play start again from the beginning. The player it replaces is closed, with its
    // stream.
    if (player != null) player.close();
    player = new AdvancedPlayer(new FileInputStream(url));
    player.setPlayBackListener(new PlaybackListener() {
    });
    isPlaying = false;
  }

  /**
   * Play the sound from the beginning. This function may be used several times in a single program
   *
   * @throws JavaLayerException
   */
  public void play() throws JavaLayerException {
      play (false);
  }

  /**
   * Start playing the sound
   *
   * @param background if true then the call to play does not block
   * @throws JavaLayerException
   */
  public void play(boolean background) throws JavaLayerException {

    Runnable splayer = new Runnable() {

        public void run() {
        // One play at a time: a play asked for while the sound is playing waits for its end, then
        // plays the sound again from the beginning.
        synchronized (Sound.this) {
        try {
          // Allows play several times from the beginning (Hack: create new instance)

          if (!isPlaying) init();
          isPlaying = true;
          player.play();

        } catch (JavaLayerException ex) {
            System.out.println("[iJava] Impossible to play sound file "+player);
            ex.printStackTrace();
        } catch (FileNotFoundException fnfe) {
            System.out.println("[iJava] Impossible to find file "+url);
            fnfe.printStackTrace();
        } finally {
            // The flag is reset even after an error, so the next play reloads the file.
            isPlaying = false;
        }
        }
      }
      } ;

    Thread t = new Thread(splayer);
    t.start();

    // In background mode the call returns at once. Otherwise it blocks until playback ends.
    try { if (!background) t.join(); } catch (InterruptedException ie) {
        System.out.println("[iJava] Sound player interrupted ! ");
        ie.printStackTrace();
    }
  }

  public void stop() {
     if (isPlaying) {
         // Stopping clears the player, and the next play creates a new one through init. Calling
         // stop when nothing is playing does nothing.
         player.stop();
         isPlaying = false;
         player = null;
     }
  }

  public String toString() {
    return "Sound("+url+")";
  }
}
