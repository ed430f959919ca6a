// Paper stand-in.
package org.bukkit;

public enum Material { STONE, GRASS_BLOCK, COMPASS, PLAYER_HEAD, CHEST, DIAMOND_SWORD, IRON_SWORD, BOW, NAME_TAG, LIME_DYE }
