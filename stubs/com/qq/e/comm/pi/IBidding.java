/*
 * Stand-in for the ad network SDK's bidding interface, which no registry serves: an ad that takes
 * part in bidding. BiddingReporter only keys its reports by the ad object.
 */
package com.qq.e.comm.pi;

public interface IBidding {
}
