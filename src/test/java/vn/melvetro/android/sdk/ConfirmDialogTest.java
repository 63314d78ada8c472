/*
 * Tests ConfirmDialog under Robolectric by showing it on a throwaway activity, running queued
 * main-thread work, then finding its widgets by their visible text. Tests press OK, Cancel or Back
 * and then check two things: the CountingHandler counters, and whether the dialog is still
 * showing. The message is passed as HTML, and one test checks the rendered text and its bold span.
 */
package vn.melvetro.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * Records how often the dialog calls each callback; a subclass in the last test makes clickOK
     * throw instead.
     */
    private static class CountingHandler implements ConfirmDialog.Handler {
        int ok;
        int cancel;

        @Override
        public void clickOK() {
            ok++;
        }

        @Override
        public void clickCancel() {
            cancel++;
        }
    }

    /**
     * JUnit builds a new test instance per method, so each test gets its own resumed activity to
     * host dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ConfirmDialog show(String text, ConfirmDialog.Handler handler) {
        ConfirmDialog dialog = new ConfirmDialog(activity, text, handler);
        dialog.show();
        // Runs pending main-looper tasks so the shown dialog's views exist before the lookup.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static View find(ConfirmDialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Collects views whose text contains the string; requiring exactly one match keeps lookups
        // unambiguous.
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, views.size());
        return views.get(0);
    }

    @Test
    public void okShowsRenderedHtmlCallsClickOkAndCloses() {
        CountingHandler handler = new CountingHandler();
        // The tags are not displayed: this renders as "Xóa 2 con gà?" with one bold StyleSpan.
        ConfirmDialog dialog = show("Xóa <b>2 con gà</b>?", handler);

        CharSequence shown = ((TextView) find(dialog, "Xóa 2 con gà?")).getText();
        assertEquals("Xóa 2 con gà?", shown.toString());
        Spanned spanned = (Spanned) shown;
        StyleSpan[] spans = spanned.getSpans(0, shown.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        // The bold span must cover exactly the text inside the b tag.
        assertEquals("2 con gà", shown.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());

        find(dialog, "Đồng ý").performClick();
        assertEquals(1, handler.ok);
        assertEquals(0, handler.cancel);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelAndBackCloseWithoutCallingTheHandler() {
        CountingHandler handler = new CountingHandler();
        ConfirmDialog dialog = show("Xóa?", handler);
        // Cancel dismisses, yet the final checks require that clickCancel is never called.
        find(dialog, "Bỏ qua").performClick();
        assertFalse(dialog.isShowing());

        // The same handler is reused, so its counters cover both dialogs.
        dialog = show("Xóa?", handler);
        assertTrue(dialog.isShowing());
        // A full press, down then up, is sent before checking dismissal.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());

        assertEquals(0, handler.ok);
        assertEquals(0, handler.cancel);
    }

    @Test
    public void okClosesWhenTheHandlerThrowsOrIsNull() {
        ConfirmDialog dialog = show("Xóa?", new CountingHandler() {
            @Override
            public void clickOK() {
                throw new IllegalStateException("failed");
            }
        });
        // This passes only if the thrown exception does not escape performClick and the dialog
        // still closes.
        find(dialog, "Đồng ý").performClick();
        assertFalse(dialog.isShowing());

        // A null handler is allowed; OK must still dismiss without throwing.
        dialog = show("Xóa?", null);
        find(dialog, "Đồng ý").performClick();
        assertFalse(dialog.isShowing());
    }
}
