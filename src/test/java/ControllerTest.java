/*
 * Drives a Controller with synthetic key events on a Model that a View watches, then checks the
 * model's cursor and characters and the View's label texts and borders. The tests show a board of
 * 8 rows by 15 columns. Typing fills it row by row and wraps, newline, backspace and delete move
 * the cursor, and arrow keys stop at the edges.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

public class ControllerTest {

    Model model;
    View view;
    Controller controller;

    @Before
    public void setUp() {
        model = new Model();
        view = new View( model, new Dimension( 1900, 1200 ) );
        controller = new Controller( model );
    }

    /**
     * A typed event carries the character with an undefined key code; press below does the
     * reverse.
     */
    void type( char c ) {
        controller.keyTyped( new KeyEvent( new JPanel(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c ) );
    }

    void press( int keyCode ) {
        controller.keyPressed( new KeyEvent( new JPanel(), KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED ) );
    }

    void assertCursor( int row, int col ) {
        assertEquals( row, model.getActRow() );
        assertEquals( col, model.getActCol() );
        // The cursor cell is the one whose label has a border.
        assertNotNull( view.allLabels[row][col].getBorder() );
    }

    @Test
    public void typedCharactersArePlacedAndTheCursorWraps() {
        for( int i = 0; i < 15; i++ ) type( 'A' );
        assertCursor( 1, 0 );
        assertEquals( "A", view.allLabels[0][14].getText() );
        // The border leaves the cell the cursor moved away from.
        assertNull( view.allLabels[0][14].getBorder() );
        type( '7' );
        type( '!' );
        assertEquals( "7", view.allLabels[1][0].getText() );
        assertEquals( '!', model.getCharAt( 1, 1 ) );
        assertEquals( "", view.allLabels[1][1].getText() );
        assertCursor( 1, 2 );
        // 15 + 2 = 17 characters are already typed, and 103 more make 120 = 8 × 15, so the last
        // one fills (7,14) and the cursor wraps to (0,0).
        for( int i = 17; i < 120; i++ ) type( 'b' );
        assertCursor( 0, 0 );
        assertEquals( "b", view.allLabels[7][14].getText() );
    }

    @Test
    public void enterBackspaceAndDelete() {
        type( '\n' );
        assertCursor( 1, 0 );
        type( 'x' );
        type( 'y' );
        type( (char) 8 );
        assertCursor( 1, 1 );
        assertEquals( "x", view.allLabels[1][0].getText() );
        assertEquals( " ", view.allLabels[1][1].getText() );
        // From (1,1), seven newlines pass rows 2 to 7 and the last wraps to (0,0); the backspace
        // then wraps back to (7,14).
        for( int i = 0; i < 7; i++ ) type( '\n' );
        assertCursor( 0, 0 );
        type( (char) 8 );
        assertCursor( 7, 14 );
        type( (char) 127 );
        assertCursor( 0, 0 );
        // After delete, (1,0), which held 'x', holds 0 and shows no text.
        assertEquals( 0, model.getCharAt( 1, 0 ) );
        assertEquals( "", view.allLabels[1][0].getText() );
    }

    @Test
    public void arrowsMoveAndStopAtTheEdges() {
        press( KeyEvent.VK_UP );
        press( KeyEvent.VK_LEFT );
        assertCursor( 0, 0 );
        press( KeyEvent.VK_DOWN );
        press( KeyEvent.VK_RIGHT );
        assertCursor( 1, 1 );
        // Twenty steps each way from (1,1) would overshoot; the cursor is clamped at (7,14).
        for( int i = 0; i < 20; i++ ) {
            press( KeyEvent.VK_DOWN );
            press( KeyEvent.VK_RIGHT );
        }
        assertCursor( 7, 14 );
        assertNull( view.allLabels[1][1].getBorder() );
    }
}
