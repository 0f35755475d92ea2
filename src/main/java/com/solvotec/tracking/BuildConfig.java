package com.solvotec.tracking;

public final class BuildConfig {
}
