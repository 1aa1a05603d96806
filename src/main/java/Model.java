/*
 * Keeps a fixed grid of typed characters plus a cursor, and notifies listeners after each change
 * to either. Printable keys go through addCharacter, which plays a sound, stores the character at
 * the cursor and advances it with wraparound. Control characters and DEL go to clear, newline or
 * backspace handling instead. Each mutating method ends by dispatching one shared event, so a
 * listener must re-read the grid through getCharAt and hasFocus.
 */
import eu.veltalix.util.event.EventDispatcher;

import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

public class Model implements Serializable {
    
    private static final long serialVersionUID = 22L;
    
    public static String persistentFileName = "Setzkasten";
    
    /**
     * The grid is allocated from these values, and all cursor arithmetic reads them, so they must
     * match the array's dimensions.
     */
    public int MAX_ROWS = 8;
    public int MAX_COLS = 15;
    
    private char[][] data;
    
    private int actRow = 0;
    private int actCol = 0;
    
    /**
     * Transient, so it is null after deserialization; addPropertyChangeListener recreates it
     * before adding.
     */
    private transient EventDispatcher<PropertyChangeListener> ed;
    
    public Model(){
        ed = new EventDispatcher<PropertyChangeListener>();
        data = new char[MAX_ROWS][MAX_COLS];
        
    }
    
    public void addPropertyChangeListener( PropertyChangeListener pcl ) {
        if( ed == null ) {
            ed = new EventDispatcher<PropertyChangeListener>();
        }
        ed.addListener(pcl);
    }
    
    public char getCharAt(int row, int col ) {
        return data[row][col];
    }
    
    public void addCharacter(char c) {
        
        // Everything below space, plus DEL, is treated as a command rather than stored.
        if(c < ' ' || c == KeyEvent.VK_DELETE ) {
            handleSpecialChar(c);
            return;
        }
        
        try {
            // For 'A' the path becomes wav/a.wav; a failed playback is only logged and the
            // character is still stored.
            String wavefileNameToLoad = "wav/" + c + ".wav";
            wavefileNameToLoad = wavefileNameToLoad.toLowerCase();
            Play.playSampleFile(wavefileNameToLoad);
        } catch( Exception e ) {
            System.err.println("Error Playing WAV: " + e );
            e.printStackTrace();
        }

        
        data[actRow][actCol]=c;
        nextPos();
        
        
        firePropertyChange();
    }

    // DEL clears the field, newline jumps to the next row, backspace erases the previous cell
    private void handleSpecialChar(char c) {
        if( KeyEvent.VK_DELETE == c ) deleteField();
        else if ('\n' == c) newline();
        else if( KeyEvent.VK_BACK_SPACE == c ) backspace();
    }

    /**
     * One event with null old and new values is reused for every notification.
     */
    PropertyChangeEvent pce = new PropertyChangeEvent(this,"data",null,null);
    private void firePropertyChange() {
        ed.dispatch("propertyChange", pce);
        
    }
    
    public void deleteField() {
        actRow = 0;
        actCol = 0;
        // Cells are reset to char 0, whereas backspace writes a space; the array is only
        // reallocated when missing.
        if( data != null ) 
            for( int row = 0; row < MAX_ROWS; row++ )
                for( int col = 0; col < MAX_COLS; col++ ) data[row][col] = 0;
        else data = new char[MAX_ROWS][MAX_COLS];
        
        firePropertyChange();
    }
    
    private void newline() {
        actCol = 0;
        actRow++;
        // Rows wrap, so a newline on row 7 of 8 returns to row 0 without clearing it.
        if( actRow >= MAX_ROWS ) actRow = 0;
        firePropertyChange();
    }
    
    private void nextPos() {
        moveForward(1);
    }

    // moves the cursor by i cells, wrapping around the whole field
    private void moveForward(int i) {
        // Flattens the cursor to a row-major index so movement carries across row ends; with 15
        // columns and 8 rows, stepping -1 from (0,0) gives -1, then 119, which is row 7 column 14,
        // and stepping +1 from there gives 120 % 120 = 0.
        int totPos = actRow * MAX_COLS + actCol;
        totPos += i;
        if( totPos < 0 ) {
            totPos += MAX_COLS * MAX_ROWS;
        }
        totPos %= (MAX_COLS*MAX_ROWS);
        actRow = totPos / MAX_COLS;
        actCol = totPos % MAX_COLS;
    }
    
    private void backspace() {
        moveForward(-1);
        data[actRow][actCol]=' ';
        firePropertyChange();
    }

    public int getActRow() {
        return actRow;
    }

    public void setActRow(int row) {
        actRow = row;
        firePropertyChange();
    }

    public int getActCol() {
        return actCol;
    }

    public void setActCol(int col) {
        actCol = col;
        firePropertyChange();
    }

    public int getWidth() {
        return MAX_COLS;
    }

    public int getHeight() {
        return MAX_ROWS;
    }

    public boolean hasFocus(int i, int j) {
        if( j == actCol && i == actRow ) return true;
        return false;
    }

    /**
     * Arrow keys stop at the grid edges instead of wrapping; any other key code moves nothing but
     * still fires an event.
     */
    public void moveCursor(int keyCode) {
        if( KeyEvent.VK_UP == keyCode ) {
            if( actRow > 0 ) actRow--;
        } else if( KeyEvent.VK_DOWN == keyCode ) {
            if( actRow < MAX_ROWS-1 ) actRow++;
        } else if( KeyEvent.VK_RIGHT == keyCode ) {
            if( actCol < MAX_COLS-1 ) actCol++;
        } else if( KeyEvent.VK_LEFT == keyCode ) {
            if( actCol > 0 ) actCol--;
        }
        firePropertyChange();
    }
    
    
}
