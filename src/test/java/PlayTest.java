/*
 * Checks that playSampleFile starts a sample found on the class path and throws
 * FileNotFoundException for a name not there.
 */
import java.io.FileNotFoundException;

import org.junit.Test;

public class PlayTest {

    @Test
    public void playsASampleFromTheClassPath() throws Exception {
        Play.playSampleFile( "wav/a.wav" );
    }

    @Test( expected = FileNotFoundException.class )
    public void missingSampleThrows() throws Exception {
        Play.playSampleFile( "wav/!.wav" );
    }
}
