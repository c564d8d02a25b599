package com.bumptech.glide;

public class EncryptionUtil {
}
