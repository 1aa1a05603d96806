import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Play {

    // starts the sample from the class path and returns at once; the line is freed when the sample has played
    public static void playSampleFile(String fileName)
        throws IOException, UnsupportedAudioFileException, LineUnavailableException {
        URL url = Play.class.getClassLoader().getResource(fileName);
        if( url == null ) {
            throw new FileNotFoundException("no sample " + fileName);
        }
        Clip clip = AudioSystem.getClip();
        try( AudioInputStream ais = AudioSystem.getAudioInputStream(url) ) {
            clip.open(ais);
        }
        clip.addLineListener( e -> {
            if( e.getType() == LineEvent.Type.STOP ) clip.close();
        });
        clip.start();
    }
}
