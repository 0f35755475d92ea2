/*
 * Dagger binding for DateUtilities; it has no dependencies to link, so get simply builds a new
 * instance on every call.
 */
package com.solvotec.ui.core.misc;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Binding that creates {@link DateUtilities} through its injectable constructor.
 */
public final class DateUtilities$$InjectAdapter extends Binding<DateUtilities> implements Provider<DateUtilities> {

    public DateUtilities$$InjectAdapter() {

        // The boolean is the singleton flag: false here, while the FlagUtilities adapter passes
        // true for its @Singleton class.
        super("com.solvotec.ui.core.misc.DateUtilities", "members/com.solvotec.ui.core.misc.DateUtilities",
                false, DateUtilities.class);
    }

    @Override
    public DateUtilities get() {

        return new DateUtilities();
    }
}
