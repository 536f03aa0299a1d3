/*
 * Single shared Event instance that holds no data of its own.
 */
package o

public object EmptyEvent : Event()
