/*
 * Wrapper body returned by the sticker pack endpoint, holding the packs list.
 */
package com.solvotec.service.model.chat.api;

import java.util.List;

import app.events.StickerPack;

public class StickerPackResponse {
    public List<StickerPack> packs;
}
