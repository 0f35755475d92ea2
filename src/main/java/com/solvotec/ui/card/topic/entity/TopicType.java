package com.solvotec.ui.card.topic.entity;

public enum TopicType {
    /**
     * toString returns the short id rather than the constant name, so SolvoTecAtWork prints as
     * "atwork".
     */
    Editorial("editorial"), Community("community"), SolvoTecAtWork("atwork"), TvTopic("tv"), Network("network");

    private final String id;

    TopicType(String id) {
        this.id = id;

    }

    @Override
    public String toString() {
        return id;
    }
}
