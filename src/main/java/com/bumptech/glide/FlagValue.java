package com.bumptech.glide;

public class FlagValue {
}
