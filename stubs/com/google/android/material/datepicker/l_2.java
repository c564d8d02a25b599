package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for Material's calendar view (outside code, obfuscated name): I is its month list. */
public class l_2 {
    public RecyclerView I;
}
