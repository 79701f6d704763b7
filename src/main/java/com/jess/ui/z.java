package com.jess.ui;

/**
 * Single-method callback receiving an int; implementers supply only a(int).
 */
public interface z
{
    public abstract void a(int i);
}
