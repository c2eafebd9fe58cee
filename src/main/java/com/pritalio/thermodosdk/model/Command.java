/*
 * A mutable command of opcode, address, value and limit. Set overwrites every field and returns
 * the same object, so a pool can reuse instances instead of allocating.
 */
package com.pritalio.thermodosdk.model;

public class Command {

    private short opcode;
    private int address;
    private int value;
    private Limit limit;

    public Command(short opcode, int address, int value, Limit limit) {
        set(opcode, address, value, limit);
    }

    /**
     * Fields are replaced in place, so anyone holding an earlier reference sees the new values.
     */
    public Command set(short opcode, int address, int value, Limit limit) {
        this.opcode = opcode;
        this.address = address;
        this.value = value;
        this.limit = limit;

        return this;
    }

    public short getOpcode() {
        return opcode;
    }

    public int getAddress() {
        return address;
    }

    public int getValue() {
        return value;
    }

    public Limit getLimit() {
        return limit;
    }
}
