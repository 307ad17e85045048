package com.galnoto.dorrotro.gdms.view;

import com.galnoto.dorrotro.gdms.model.Concept;

import java.util.List;

/** The delivery slots view, as its presenter shows the cart's concepts and tells of errors. */
public interface ConceptView {

    void showConcepts(List<Concept> concepts);

    void showMessage(String message);

    void showToastFromResource(int resId);

    void setLoading(boolean isLoading);
}
