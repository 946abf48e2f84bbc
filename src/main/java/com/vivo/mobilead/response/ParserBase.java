package com.vivo.mobilead.response;

public abstract class ParserBase {

    // How the ads of the answers are rendered, for the show reports: 0 until an answer sets it.
    public static class RenderState {
        public static volatile Integer current = 0;
    }
}
