package it.aruba.adt.timestamp;

/**
 * Holder for one timestamp request. Every field is public and is read without checks here. Object
 * fields, including type, start null until a caller assigns them.
 */
public class ADTTimestampParameters
	{
	//----------------------------------------------------------------------------
	// Public types
	//----------------------------------------------------------------------------
	public enum TimestampType
		{
		TSD,
		TST,
		TSR
		};
		
	//----------------------------------------------------------------------------
	// Instance data
	//----------------------------------------------------------------------------
	// The URL of the TSA server
	public String tsaServiceUrl = null;

	// The service username, if required by the TSA
	public String tsaUsername = null;

	// The service password, if required by the TSA
	public String tsaPassword = null;

	// The timestamp type
	public TimestampType type;

	// The OID of the policy requested
	public String policyOID = null;

	// The destination directory where tmp file will we saved
	public String destinationDirectory;

	// The certificate PIN
	public byte [] publicKeyPin = null;
	}
