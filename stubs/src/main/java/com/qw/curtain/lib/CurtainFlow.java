// Stand-in for Curtain: com.qw.curtain.lib.CurtainFlow.
package com.qw.curtain.lib;

import android.view.View;

import com.qw.curtain.lib.flow.CurtainFlowInterface;

import java.util.ArrayList;
import java.util.List;

/** A guide in steps: each step's Curtain is shown in the order added, one at a time. */
public class CurtainFlow implements CurtainFlowInterface {
    public interface CallBack {
        /** A step was shown. */
        void onProcess(int currentCurtainId, CurtainFlowInterface curtainFlow);

        /** The last step was closed (or finish() was called). */
        void onFinish();
    }

    private final List<Integer> ids;
    private final List<Curtain> curtains;
    private int index = -1;
    private CallBack callBack;
    private boolean finished;

    private CurtainFlow(Builder builder) {
        this.ids = builder.ids;
        this.curtains = builder.curtains;
    }

    public static class Builder {
        private final List<Integer> ids = new ArrayList<>();
        private final List<Curtain> curtains = new ArrayList<>();

        public Builder with(int curtainId, Curtain curtain) {
            ids.add(curtainId);
            curtains.add(curtain);
            return this;
        }

        public CurtainFlow create() {
            return new CurtainFlow(this);
        }
    }

    public void start(CallBack callBack) {
        this.callBack = callBack;
        index = -1;
        finished = false;
        showNext();
    }

    private void showNext() {
        index++;
        if (index >= curtains.size()) {
            finish();
            return;
        }
        curtains.get(index).show(this::finish);
        if (callBack != null) callBack.onProcess(ids.get(index), this);
    }

    @Override
    public View findTargetLightView() {
        if (index < 0 || index >= curtains.size()) return null;
        return curtains.get(index).getGuideView();
    }

    @Override
    public void push() {
        if (finished) return;
        if (index >= 0 && index < curtains.size()) curtains.get(index).dismiss();
        showNext();
    }

    @Override
    public void finish() {
        if (finished) return;
        finished = true;
        if (index >= 0 && index < curtains.size()) curtains.get(index).dismiss();
        if (callBack != null) callBack.onFinish();
    }
}
