package extensions;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

public class SoundPlayer {

    protected final String filename;
    protected Player  player = null;

    public SoundPlayer(String filename) {
        this.filename = filename;
    }

    /**
     * PAS DE GESTION DU __MULTI_THREAD__!
     */
    public void play() throws JavaLayerException, FileNotFoundException {
        // This blocks until the whole file has played. Each call reopens the file from its start.
        player = new Player(new FileInputStream(filename));
        try {
            player.play();
        } finally {
            // Closing the player closes the file too, even when decoding it failed.
            player.close();
        }
    }
}
