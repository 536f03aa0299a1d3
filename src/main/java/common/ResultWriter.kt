package common

/** Where an action adds its result (`common.ActionResultWriter.write`; written from that caller, no members called). */
interface ResultWriter
