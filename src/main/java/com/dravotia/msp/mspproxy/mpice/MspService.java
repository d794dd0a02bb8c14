/*
 * Servant type joining Ice.Object with both exchange operation interfaces.
 */
package com.dravotia.msp.mspproxy.mpice;

public interface MspService extends Ice.Object, _MspServiceOperations, _MspServiceOperationsNC
{
}
