/*
 * Points Model.persistentFileName at a fresh temporary path for each test and restores the old
 * name afterwards, so saving and loading never touch the real save file. One test saves a board
 * and loads it back. One loads with no file at all. One loads from a file that is not gzip. The
 * last also checks that the failed load leaves no file descriptor open.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SaveFileTest {

    String fileNameBefore = Model.persistentFileName;
    File saveFile;

    @Before
    public void setUp() throws Exception {
        saveFile = File.createTempFile( "Setzkasten", ".gz" );
        // Deleting the just-created file leaves a unique path that does not exist, which is the
        // no-save-file case until a test writes it.
        saveFile.delete();
        Model.persistentFileName = saveFile.getAbsolutePath();
    }

    @After
    public void tearDown() {
        saveFile.delete();
        Model.persistentFileName = fileNameBefore;
    }

    @Test
    public void savedBoardIsRestored() {
        Model model = new Model();
        new View( model, new Dimension( 800, 600 ) );
        model.addCharacter( 'h' );
        model.addCharacter( 'i' );
        // After "hi" the cursor is at (0,2), so moving down leaves it at (1,2), which the loaded
        // model must keep.
        model.moveCursor( java.awt.event.KeyEvent.VK_DOWN );
        Controller.saveModel( model );

        Model loaded = Controller.loadModel();
        assertEquals( 'h', loaded.getCharAt( 0, 0 ) );
        assertEquals( 'i', loaded.getCharAt( 0, 1 ) );
        assertEquals( 1, loaded.getActRow() );
        assertEquals( 2, loaded.getActCol() );
        // A View made on the loaded model shows the restored text and still receives later
        // changes, as the 'x' typed at (1,2) shows.
        View view = new View( loaded, new Dimension( 800, 600 ) );
        assertEquals( "i", view.allLabels[0][1].getText() );
        loaded.addCharacter( 'x' );
        assertEquals( "x", view.allLabels[1][2].getText() );
    }

    @Test
    public void noSaveFileGivesAnEmptyBoard() {
        Model loaded = Controller.loadModel();
        assertEquals( 0, loaded.getCharAt( 0, 0 ) );
        assertEquals( 0, loaded.getActRow() );
        assertEquals( 0, loaded.getActCol() );
    }

    @Test
    public void anUnreadableSaveFileIsClosedAndGivesAnEmptyBoard() throws Exception {
        Files.write( saveFile.toPath(), "not gzip".getBytes() );
        // Counting entries of /proc/self/fd before and after the load (a Linux path) shows whether
        // the failed read closed its stream.
        int openFiles = new File( "/proc/self/fd" ).list().length;
        Model loaded = Controller.loadModel();
        assertEquals( openFiles, new File( "/proc/self/fd" ).list().length );
        assertEquals( 0, loaded.getCharAt( 0, 0 ) );
    }
}
