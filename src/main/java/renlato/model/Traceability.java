/*
 * Declares an empty type with no fields or behaviour of its own.
 */
package renlato.model;

public class Traceability {

}
