package com.jalvotra.moneymgr;

public final class R {
}
