/*
 * Hosts the emoji picker for a single kind, with the kind passed in the fragment arguments. Once
 * the view exists, an EmoticonView is built over its pager and dot row using that kind's face
 * list. The input EditText can be supplied before or after that point. setInputEt applies it at
 * once when it can and records it, so it is reapplied whenever a new view is created.
 */
package com.galmeto.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class EmotionPickerFragment extends Fragment {

    private ViewPager currentEmojiPage;

    private EmoticonView gifView;
    private LinearLayout pageNumberLayout;
    private boolean loaded = false;
    private Runnable runnable;

    private String emotionKind;

    public static EmotionPickerFragment newInstance(String emotionKind){
        EmotionPickerFragment fragment = new EmotionPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("emotion_kind",emotionKind);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.base_emotion_viewpager, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The face list is taken from EmotionHelper at this moment. If its load has not finished,
        // the picker gets an empty list and shows one page holding only the delete cell.
        emotionKind = getArguments().getString("emotion_kind");
        currentEmojiPage = getView().findViewById(R.id.viewPage);
        pageNumberLayout = getView().findViewById(R.id.layout_face_image);

        // Built once per view; onDestroyView clears it so a recreated view gets a new EmoticonView
        // bound to the new pager.
        if (gifView == null) {
            gifView = new EmoticonView(getContext(),
                    EmotionHelper.getInstance().getFaceModelList(this.emotionKind),
                    currentEmojiPage, pageNumberLayout);
        }

        // Replays the latest setInputEt call on this view's EmoticonView.
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets onActivityCreated build a new EmoticonView for the next view. The recorded runnable
        // is kept.
        gifView = null;
    }

    public void setInputEt(final EditText inputEt) {
        if (gifView != null) {
            gifView.setInputEditText(inputEt);
            gifView.showEmojis();
        }
        // Replaces any earlier runnable, so only the latest EditText is replayed.
        runnable = new Runnable() {
            @Override
            public void run() {
                if(gifView != null) {
                    gifView.setInputEditText(inputEt);
                    gifView.showEmojis();
                }
            }
        };
    }
}
