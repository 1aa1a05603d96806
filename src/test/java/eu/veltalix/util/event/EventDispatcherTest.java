/*
 * Checks that dispatch calls the named method with the given argument on each registered listener
 * and skips a removed one. It also checks that dispatchWithExceptions throws NoSuchMethodException
 * when the listener has no method of that name.
 */
package eu.veltalix.util.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventDispatcherTest {

    /**
     * Records, in order, each string passed to changed.
     */
    public static class Recorder {
        List<String> got = new ArrayList<String>();

        public void changed( String s ) {
            got.add( s );
        }
    }

    @Test
    public void eventReachesEachListenerButNotARemovedOne() {
        EventDispatcher<Recorder> ed = new EventDispatcher<Recorder>();
        Recorder first = new Recorder(), second = new Recorder(), removed = new Recorder();
        ed.addListener( first );
        ed.addListener( removed );
        ed.addListener( second );
        // The removed listener was added between the other two, so removal from the middle of the
        // list is covered.
        ed.removeListener( removed );
        ed.dispatch( "changed", "x" );
        assertEquals( List.of( "x" ), first.got );
        assertEquals( List.of( "x" ), second.got );
        assertEquals( List.of(), removed.got );
    }

    @Test( expected = NoSuchMethodException.class )
    public void listenerWithoutTheMethodThrows() throws Exception {
        EventDispatcher<Recorder> ed = new EventDispatcher<Recorder>();
        ed.addListener( new Recorder() );
        ed.dispatchWithExceptions( "missing", "x" );
    }
}
