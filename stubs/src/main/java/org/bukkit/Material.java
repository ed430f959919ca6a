// Paper stand-in.
package org.bukkit;

/**
 * Seven of Paper's many materials.
 */
public enum Material { STONE, GRASS_BLOCK, COMPASS, PLAYER_HEAD, CHEST, BOW, LIME_DYE }
