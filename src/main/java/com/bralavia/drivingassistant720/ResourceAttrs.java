package com.bralavia.drivingassistant720;

/**
 * Declares no fields or methods; instances carry no state.
 */
public final class ResourceAttrs
{
    public ResourceAttrs()
    {
    }
}
