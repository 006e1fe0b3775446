/*
 * Static helpers that act on screens the way a person would, shared by the screen tests in this
 * package. They find dialogs through ShadowDialog and fragments through the fragment manager.
 * Waiting is done through AppSession.waitFor, whose suppliers return null to mean "not yet", which
 * is why prompt returns null and the waits map true/false to true/null.
 */
package com.galbezo.sub.activity.main;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.base.dialog.CommonTipDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a person does on the program's pickers, prompts and toasts, for the tests of the screens. */
public final class ScreenActions {

    /**
     * Static helpers only; never instantiated.
     */
    private ScreenActions() {
    }

    /** Turns the open picker's wheels to the given rows (none: as it opened) and taps its confirm. */
    public static void pick(int... rows) {
        // Acts on the most recently shown dialog, so the picker must be the last dialog opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Relies on the picker's layout: under the content root, child 0 is a bar whose third
        // child is the confirm button, and child 1 holds the NumberPickers in wheel order.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        // Each number is passed to setValue, so it is a wheel value, not a row index unless the
        // wheel starts at 0; in the profile test pick(25) shows 175cm.
        for (int i = 0; i < rows.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(rows[i]);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** The screen's fragment of this type (a tab of the main screen, say); fails when there is none. */
    public static <T extends Fragment> T tab(FragmentActivity screen, Class<T> type) {
        // Unlike prompt, there is no added or view check, so a tab that is not currently shown is
        // still found.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The prompt the screen shows now, or null. */
    public static CommonTipDialog prompt(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Returns null rather than throwing so it can be polled.
            if (f instanceof CommonTipDialog && f.isAdded() && f.getView() != null) return (CommonTipDialog) f;
        }
        return null;
    }

    /** Waits for the screen's prompt, taps its confirm button and returns what it asked. */
    public static String confirmPrompt(FragmentActivity screen) throws InterruptedException {
        CommonTipDialog prompt = AppSession.waitFor(() -> prompt(screen));
        // The text is read before the click, since confirming may dismiss the dialog.
        String text = ((TextView) prompt.requireView().findViewById(R.id.tvContent)).getText().toString();
        prompt.requireView().findViewById(R.id.btnConfirm).performClick();
        // Runs the work the confirm posted before the caller checks its effects.
        AppSession.idle();
        return text;
    }

    /** The row at this position of the list, laid out on a full screen as the person sees it. */
    public static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind rows, so the view
        // holder exists; the position must fit on that screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Compares only with the latest toast, so an earlier identical toast still showing satisfies
     * the wait at once.
     */
    public static void waitForToast(String text) throws InterruptedException {
        AppSession.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    public static void waitUntilFinishing(FragmentActivity screen) throws InterruptedException {
        AppSession.waitFor(() -> screen.isFinishing() ? true : null);
    }
}
