/*
 * Starts a full-screen, undecorated window that shows a View of one Model, with a Controller as
 * its key listener feeding typed characters and pressed key codes into that same model. At start
 * the model is read from the stream ResourceAnchor opens for Model.persistentFileName. When the
 * window is closing, the model is written back to that file as a gzip-compressed serialized
 * object. A missing or unreadable save gives a new Model. A failed save is only reported.
 */
import eu.veltalix.io.ResourceAnchor;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.JFrame;

public class Controller implements KeyListener {

    Model model;

    public Controller( Model m ) {
        model = m;
    }

    public static void main(String[] args) {
        final Model model = loadModel();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        JFrame frame = new JFrame("Setzkasten");
        frame.setUndecorated(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add( new View( model, screenSize ) );
        frame.addKeyListener( new Controller( model ) );
        // windowClosing is dispatched before EXIT_ON_CLOSE ends the process, so the board is
        // written before exit.
        frame.addWindowListener( new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                saveModel( model );
            }
        });
        GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setFullScreenWindow(frame);
        frame.setVisible(true);
    }

    // the saved board, or a new one where there is none or it can't be read
    static Model loadModel() {
        ObjectInputStream ois = ResourceAnchor.getObjectInputStream( Model.persistentFileName );
        if( ois != null ) {
            // Try-with-resources closes the stream both when readObject succeeds and when it
            // throws. Any exception, a wrong class included, falls through to a new Model.
            try( ObjectInputStream in = ois ) {
                return (Model) in.readObject();
            } catch( Exception e ) {
                System.err.println("Error reading " + Model.persistentFileName + ": " + e );
            }
        }
        return new Model();
    }

    static void saveModel( Model m ) {
        // Closing the outer stream closes the gzip stream, which writes its trailer; without that
        // the file could not be fully read back.
        try( ObjectOutputStream out = new ObjectOutputStream(
                new GZIPOutputStream( new FileOutputStream( Model.persistentFileName ) ) ) ) {
            out.writeObject( m );
        } catch( Exception e ) {
            System.err.println("Error writing " + Model.persistentFileName + ": " + e );
            e.printStackTrace();
        }
    }

    /**
     * keyTyped carries the character itself, such as newline, backspace (8) or delete (127), while
     * keyPressed below carries the key code, which is how arrow keys reach moveCursor.
     */
    public void keyTyped(KeyEvent e) {
        model.addCharacter( e.getKeyChar() );
    }

    public void keyPressed(KeyEvent e) {
        model.moveCursor( e.getKeyCode() );
    }

    public void keyReleased(KeyEvent e) {
    }
}
