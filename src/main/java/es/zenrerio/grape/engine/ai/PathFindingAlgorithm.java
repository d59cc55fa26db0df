/*
 * Declares an empty public class with no members.
 */
package es.zenrerio.grape.engine.ai;

public class PathFindingAlgorithm{

}
