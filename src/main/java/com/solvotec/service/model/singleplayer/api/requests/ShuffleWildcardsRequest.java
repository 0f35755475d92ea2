/*
 * Request body with pack and shuffleNumber; it has no constructor, so both start at zero until
 * assigned.
 */
package com.solvotec.service.model.singleplayer.api.requests;

public class ShuffleWildcardsRequest {

    public int pack;
    public int shuffleNumber;
}
