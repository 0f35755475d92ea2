package com.solvotec.service.model.singleplayer.api.response;

/**
 * The reward for completing a pack, as the server sends it with a wrong answer that ends a BRT
 * game. The client reads none of its fields.
 */
public class CompletionReward {
}
