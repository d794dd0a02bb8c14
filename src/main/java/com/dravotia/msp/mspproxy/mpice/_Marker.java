/*
 * Empty package-private interface; it declares no members or methods.
 */
package com.dravotia.msp.mspproxy.mpice;

interface _Marker
{
}
