package com.galnoto.dorrotro.tutorial.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applications.lifestyle.R;

/**
 * The second page of the tutorial that TutorialActivity pages through, the last one: its button ends the tutorial.
 */
public class TutorialSecondFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_second, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.tutorial_start).setOnClickListener(v -> ((TutorialActivity) requireActivity()).finishTutorial());
    }
}
