package com.social.sdk;

/**
 * A social agent (login, share, invite) in SocialManager's list of agents.
 */
public class SocialSdk {
}
