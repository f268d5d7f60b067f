// Stand-in for the design tool's API: a port's transfer, handed to VJPort.
package com.sun.jpropub.vj.vjcomp.util;

public class BasicToStringInputTransfer
{
}
