/*
 * Checks that DialogQueue holds dialogs added while no listener is set and hands them over in
 * order once setListener is called, and that with a listener already set, add passes a dialog
 * straight through. JUnit makes a new instance for each test, so shown starts empty every time.
 */
package com.solvotec.ui.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogQueueTest {

    /**
     * The dialogs in the order the listener received them; the assertions read the queue's effects
     * from here.
     */
    private final List<AbstractSolvoTecDialog> shown = new ArrayList<>();
    private final DialogQueue.DialogQueueListener listener = new DialogQueue.DialogQueueListener() {
        @Override
        public void showSolvoTecDialog(AbstractSolvoTecDialog dialog) {
            shown.add(dialog);
        }
    };

    @Test
    public void dialogsWaitForTheListenerAndThenReachItInOrder() {
        DialogQueue queue = new DialogQueue();
        SimpleDialog first = SimpleDialog.build("first");
        SimpleDialog second = SimpleDialog.build("second");

        // While no listener is set, add returns true and the dialog is held, so nothing reaches
        // shown yet.
        assertTrue(queue.add(first));
        assertTrue(queue.add(second));
        assertTrue(shown.isEmpty());

        // Setting the listener drains the queue before it returns: first arrives before second,
        // and the queue is left empty.
        queue.setListener(listener);
        assertEquals(2, shown.size());
        assertEquals(first, shown.get(0));
        assertEquals(second, shown.get(1));
        assertTrue(queue.isEmpty());
    }

    @Test
    public void withAListenerADialogIsShownAtOnceAndNotQueued() {
        DialogQueue queue = new DialogQueue();
        queue.setListener(listener);
        SimpleDialog dialog = SimpleDialog.build("now");

        // False from add means the dialog went to the listener at once and never entered the
        // queue.
        assertFalse(queue.add(dialog));
        assertEquals(1, shown.size());
        assertTrue(queue.isEmpty());
    }
}
