// Stand-in for Curtain: com.qw.curtain.lib.flow.CurtainFlowInterface.
package com.qw.curtain.lib.flow;

import android.view.View;

/** Control of a running guide flow, handed to the flow's callback at each step. */
public interface CurtainFlowInterface {
    /** The cover of the step now shown (a GuideView). */
    View findTargetLightView();

    /** Closes this step and shows the next; after the last step the flow finishes. */
    void push();

    /** Closes the flow. */
    void finish();
}
