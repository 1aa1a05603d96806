/*
 * Shows a Model's grid as a panel of labels, one per cell, and redraws every label whenever the
 * model fires a change event. The constructor registers with the model, builds the labels and
 * paints once. paintAllChars then sets each label's text from the model and gives it fresh random
 * colors. The cursor cell gets a bevel border and swapped brightness ranges.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class View extends JPanel implements PropertyChangeListener {
    
    Model model;
    JLabel[][] allLabels;
    
    Font font;
    
    public View( Model m, Dimension d ) {
        // Font size follows the smaller of the two scaled sides; for example 950x1200 gives
        // min(60, 120) = 60.
        int fontSize = Math.min(d.width * 120 / 1900, d.height* 120 / 1200);
        font = new Font(Font.SANS_SERIF, Font.BOLD, fontSize );
        model = m;
        model.addPropertyChangeListener( this );
        setLayout( new GridLayout( model.getHeight(), model.getWidth() ) );
        allLabels = new JLabel[ model.getHeight() ][ model.getWidth()];
        
        for( int i = 0; i < model.getHeight(); i++ ) {
            for( int j = 0; j < model.getWidth(); j++ ) {
                // Labels are added in the same row-major order that GridLayout fills, so
                // allLabels[i][j] sits at row i, column j.
                allLabels[i][j] = generateLabel( i, j );
            }
        }
        paintAllChars();
        validate();
        repaint();
        
    }

    JLabel generateLabel( int i, int j ) {
        JLabel lb = new JLabel("");
        add(lb);
        // Opaque is required for the random background to be painted.
        lb.setOpaque(true);
        lb.setVisible(true);
        lb.setHorizontalAlignment(SwingConstants.CENTER);
        lb.setFont( font );
        lb.setForeground( saturatedRandomColor(0, 200) );
        lb.setBackground( saturatedRandomColor(200,255) );
        return lb;
    }
    
    
    // random color with one channel forced to the minimum brightness
    private Color saturatedRandomColor( int minBrightness, int maxBrightness ) {
        // Each channel is drawn from [min, max), so (200, 255) yields 200 to 254; one randomly
        // chosen channel is then forced to the minimum.
        int diffBrightness = maxBrightness - minBrightness;
        int[] c = new int[] { (int)( ( Math.random() * diffBrightness ) + minBrightness ),
                              (int)( ( Math.random() * diffBrightness ) + minBrightness ),
                              (int)( ( Math.random() * diffBrightness ) + minBrightness ) };
        c[ (int)( Math.random() * 3 ) ] = minBrightness;
        return new Color( c[0], c[1], c[2] );
    }
    
    
    
    
    /**
     * The event's contents are ignored; every notification repaints the full grid.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        paintAllChars();
    }

    public void paintAllChars() {
        for( int i = 0; i < model.getHeight(); i++ ) {
            for( int j = 0; j < model.getWidth(); j++ ) {
                char c = model.getCharAt(i,j);
                JLabel lb = allLabels[i][j];
                // Letters, space and digits are shown as their own character.
                if( ( c >= 'a' && c <= 'z' ) || c == ' ' || (c >= 'A' && c <= 'Z') ) {
                    lb.setText("" + c);
                } else if( c >= '0' && c <= '9' ) {
                    lb.setText(""+c);
                }
                else if( "".indexOf(c)>=0 ) {
                    lb.setText(""+c);
                } else
                    lb.setText("");
                // The cursor cell takes the bright range for text and the darker range for
                // background, the reverse of other cells, and all colors are redrawn on every
                // repaint.
                if( model.hasFocus(i,j) ) {
                    lb.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(
                                            BevelBorder.RAISED), BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
                    lb.setForeground( saturatedRandomColor(200, 255) );
                    lb.setBackground(saturatedRandomColor(0, 200) );
                }
                else{
                    lb.setBorder(null);
                    lb.setForeground( saturatedRandomColor(0, 200) );
                    lb.setBackground(saturatedRandomColor(200, 255) );
                }
            }
        }
    }
    
}
