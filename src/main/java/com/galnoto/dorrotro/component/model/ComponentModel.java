package com.galnoto.dorrotro.component.model;

/** A component a screen may open: its type (ComponentFactory's constants) and a title. */
public class ComponentModel {
    public int type;
    public String title;
}
