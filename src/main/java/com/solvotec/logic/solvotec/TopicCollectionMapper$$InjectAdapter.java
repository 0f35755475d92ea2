/*
 * Supplies TopicCollectionMapper instances to a Dagger 1 graph. The mapper has no dependencies and
 * no injected fields, so get simply constructs a new one, and no attach or members step is
 * defined.
 */
package com.solvotec.logic.solvotec;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class TopicCollectionMapper$$InjectAdapter extends Binding<TopicCollectionMapper> implements Provider<TopicCollectionMapper> {

    public TopicCollectionMapper$$InjectAdapter() {
        super("com.solvotec.logic.solvotec.TopicCollectionMapper", "members/com.solvotec.logic.solvotec.TopicCollectionMapper", false, TopicCollectionMapper.class);
    }

    @Override
    public TopicCollectionMapper get() {
        TopicCollectionMapper result = new TopicCollectionMapper();
        return result;
    }

}
