// Stand-in for the design tool's API: the base of a component's info class.
package com.sun.jpropub.vj.vjcomp;

public class SimpleVJComponentInfo extends java.beans.SimpleBeanInfo
{
}
