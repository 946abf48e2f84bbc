package com.vivo.mobilead.response;

public abstract class ParserBase {
}
