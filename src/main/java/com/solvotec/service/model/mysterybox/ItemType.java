package com.solvotec.service.model.mysterybox;

/**
 * What a mystery box reward is; Gson reads it by constant name.
 */
public enum ItemType {
    Avatar,
    Currency
}
