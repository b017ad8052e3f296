package com.gensee.player;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.entity.ChatMsg;

/** Stand-in for the Gensee SDK's live session and renderer (not served): the joined room, chat and questions show
 *  as text in the player; no documents are shared. */
public class Player {
    private TextView screen;

    public void join(Bundle params, boolean lecturer, ViewGroup view) {
        screen = new TextView(view.getContext());
        screen.setText((lecturer ? "Lecturing" : "Watching") + " room " + params.getString("number") + " as " + params.getString("nickName"));
        view.addView(screen);
    }

    public void chatWithPublic(ChatMsg msg) {
        show("\nChat: " + msg.getContent());
    }

    public void question(String question) {
        show("\nQ: " + question);
    }

    public boolean isDocsEmpty() {
        return true;
    }

    public void pause(boolean paused) {
        show(paused ? "\n(paused)" : "\n(resumed)");
    }

    public void leave() {
        TextView shown = screen;
        screen = null;
        if (shown != null) shown.post(() -> ((ViewGroup) shown.getParent()).removeView(shown));
    }

    private void show(String text) {
        TextView shown = screen;
        if (shown != null) shown.post(() -> shown.append(text));
    }
}
