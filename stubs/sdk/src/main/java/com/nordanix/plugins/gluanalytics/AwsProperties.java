// Stand-in for Glu analytics' AWS settings (analytics SDK, not served): the account a record stream would upload to.
package com.nordanix.plugins.gluanalytics;

public class AwsProperties {
    public final String accountId;
    public final String identityPoolId;
    public final String unauthenticatedRoleArn;
    public final String authenticatedRoleArn;
    public final String region;

    public AwsProperties(String accountId, String identityPoolId, String unauthenticatedRoleArn,
                         String authenticatedRoleArn, String region) {
        this.accountId = accountId;
        this.identityPoolId = identityPoolId;
        this.unauthenticatedRoleArn = unauthenticatedRoleArn;
        this.authenticatedRoleArn = authenticatedRoleArn;
        this.region = region;
    }
}
