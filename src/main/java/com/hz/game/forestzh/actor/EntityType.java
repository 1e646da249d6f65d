package com.hz.game.forestzh.actor;

/**
 * Constant names are lower case. The flipper class uses rpad.
 */
public enum EntityType {
    map, person, ball, triangle, board, beetle, accelerator, oneside, glass, rubber, spider, swirl, rpad, catapult, seesaw, coin, wasp, gearwheel, door, destination, eaterflower
}
