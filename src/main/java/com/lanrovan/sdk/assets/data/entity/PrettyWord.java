package com.lanrovan.sdk.assets.data.entity;

/** A saying shown on the assets home: its text and its author. */
public class PrettyWord {
    public String author;
    public String content;

    public PrettyWord(String author, String content) {
        this.author = author;
        this.content = content;
    }
}
